/*
 * Implements ShoppingCartContract.Model with no members; ShoppingCartPresenter posts its own HTTP
 * requests.
 */
package com.jp.mt.ui.main.model;

import com.jp.mt.ui.main.contract.ShoppingCartContract;

public class ShoppingCartModel implements ShoppingCartContract.Model {

}
