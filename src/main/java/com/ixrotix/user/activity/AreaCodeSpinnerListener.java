/*
 * Keeps the emergency-contact phone field in step with the chosen area code: each selection stores
 * the code's text in the activity's shared areaCodeEmergency field and replaces etTel's input
 * filters, using 8 for +852 and +853 and 11 for +86 and every other code, the same counts that
 * addContracts later checks.
 */
package com.ixrotix.user.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixrotix.user.util.InputFilterUtil;

/**
 * Holds the activity directly and writes its public fields, so it must be given the activity whose
 * etTel and areaCodeEmergency the save step reads.
 */
public final class AreaCodeSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final EmergencyActivity activity;

    public AreaCodeSpinnerListener(EmergencyActivity activity) {
        this.activity = activity;
    }


    // 根据区号限制电话号码长度
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        Object itemAtPosition = parent.getItemAtPosition(pos);
        if(itemAtPosition!=null){
            activity.areaCodeEmergency=itemAtPosition.toString();
            // Example: picking "+853" stores "+853" and rebuilds the filters with 8, so a number
            // kept short here also passes the 8-digit check on save.
            if("+86".equals(activity.areaCodeEmergency)){
                activity.etTel.setFilters( InputFilterUtil.filterNoEmoji(11));
            }else if("+852".equals(activity.areaCodeEmergency)){
                activity.etTel.setFilters( InputFilterUtil.filterNoEmoji(8));
            }else if("+853".equals(activity.areaCodeEmergency)){
                activity.etTel.setFilters( InputFilterUtil.filterNoEmoji(8));
            }else{
                // Codes not listed fall back to 11, while save only demands at least 6 digits for
                // them.
                activity.etTel.setFilters( InputFilterUtil.filterNoEmoji(11));
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
