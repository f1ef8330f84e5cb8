package com.peltavik.shifu.ui.activity.bill;

/**
 * Step 3 (arrival on site): the same choices and submission as step 1; Operate1Activity sends the
 * tail_type of the row it was opened for.
 */
public class Operate3Activity extends Operate1Activity {
}
