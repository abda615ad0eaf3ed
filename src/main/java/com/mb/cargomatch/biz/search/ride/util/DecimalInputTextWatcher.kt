/*
 * Cleans a weight or volume typed into one EditText after each change. It limits the length, cuts
 * extra decimals, turns a lone dot into "0.", clamps the value to 20 (weight) or 60 (volume), and
 * reduces a leading zero followed by a digit to "0". A pass that ends without an exception posts
 * RefreshWeightVolumeLabelEvent on the default EventBus.
 */
package com.mb.cargomatch.biz.search.ride.util

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

import com.mb.cargomatch.biz.search.ride.bean.RefreshWeightVolumeLabelEvent

import org.greenrobot.eventbus.EventBus

class DecimalInputTextWatcher(
    private val editText: EditText,//输入框
    private val totalDigits: Int,   //总长度
    private val decimalDigits: Int,  //小数点后长度
    private val isWeight: Boolean = true //true 输入的是质量，否则是体积
) : TextWatcher {
    private val period = "."
    private val zero = "0"
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        try {
            var temp = editable.toString()
            // The watcher detaches itself so its own replace calls do not re-enter
            // afterTextChanged, and the finally block reattaches it even after an exception.
            editText.removeTextChangedListener(this)
            // Replaces any existing filters with a single length limit of totalDigits, set again
            // on every edit.
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(totalDigits))

            if (temp.contains(period) && temp.length - 1 - temp.indexOf(period) > decimalDigits) {
                //小数位数超出时截断
                val posDot = temp.indexOf(period)
                // Keeps decimalDigits digits after the dot, so with 2, "3.14159" becomes "3.14".
                temp = temp.substring(0, posDot + decimalDigits + 1)
                // 设置新的字符串
                editable.replace(0, editable.length, temp.trim())
            }


            if (temp.trim() == period) { //如果只输入了小数点
                temp = zero + temp //前面补"0"
                editable.replace(0, editable.length, temp.trim())
            }


            if (isWeight) {
                if(temp.isNotEmpty() && temp.toDouble() > 20){
                    editable.replace(0, editable.length, "20")
                }
                // At the cap no decimals are allowed, so "20.0" becomes "20".
                if(temp.isNotEmpty() && temp.startsWith("20.")){
                    editable.replace(0, editable.length, editable.subSequence(0,2).toString())
                }
            } else {
                if(temp.isNotEmpty() && temp.toDouble() > 60){
                    editable.replace(0, editable.length, "60")
                }
                if(temp.isNotEmpty() && temp.startsWith("60.")){
                    editable.replace(0, editable.length, editable.subSequence(0,2).toString())
                }
            }




            // "07" collapses to "0", while "0.5" is kept because its second character is the dot.
            if (temp.startsWith(zero)) {
                //如果首位是0 ,第二位还有数据
                if (temp.trim().length > 1 ) {
                    var substring = temp.substring(1, 2)
                    if (substring!= period){
                        //第一个是"0",第二个不是"."
                        editable.replace(0, editable.length, zero)
                    }
                }
            }

            EventBus.getDefault().post(RefreshWeightVolumeLabelEvent())
        }catch (e:Exception){
            e.printStackTrace()
        } finally {
            editText.addTextChangedListener(this)
        }

    }

}
