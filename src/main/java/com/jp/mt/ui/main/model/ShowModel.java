/*
 * Implements ShowContract.Model with no members; ShowPresenter posts its own HTTP requests.
 */
package com.jp.mt.ui.main.model;

import com.jp.mt.ui.main.contract.ShowContract;

public class ShowModel implements ShowContract.Model {
}
