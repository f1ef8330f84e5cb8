package com.peltavik.shifu.ui.activity.bill;

/**
 * Step 2 (confirm the visit): the same choices and submission as step 1; Operate1Activity sends
 * the tail_type of the row it was opened for.
 */
public class Operate2Activity extends Operate1Activity {
}
