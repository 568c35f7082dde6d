package com.jp.mt.ui.zone.model;

import com.jp.mt.ui.zone.contract.YYLListContract;

/**
 * Empty; the presenter sends its own HTTP requests.
 */
public class YYLListModel implements YYLListContract.Model {
}
