// Stand-in for the unserved AndroidFire common module: marker interface of the MVP models.
package com.jaydenxiao.common.base;

public interface BaseModel {
}
