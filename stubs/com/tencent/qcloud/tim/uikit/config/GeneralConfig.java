// Stand-in for the unserved Tencent TUIKit (not rebuilt): the general settings; this stand-in has none.
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
