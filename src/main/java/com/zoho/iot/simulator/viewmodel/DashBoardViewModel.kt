/*
 * Android ViewModel keeping one mutable integer counter, starting at zero.
 */
package com.zoho.iot.simulator.viewmodel

import androidx.lifecycle.ViewModel

class DashBoardViewModel(
): ViewModel(){

   /**
    * Plain field, not observable, so changes reach the UI only when read.
    */
   public var isSensorEnableCounter = 0
}
