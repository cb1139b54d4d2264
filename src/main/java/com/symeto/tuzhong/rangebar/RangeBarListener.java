/*
 * Callback that receives a range bar's new thumb indices and money labels.
 */
package com.symeto.tuzhong.rangebar;

public interface RangeBarListener {

	public void onRangeChanged( RangeBar rangeBar, int leftThumbIndex,
			int rightThumbIndex, String leftThumbMoney,String rightThumbMoney );

}
