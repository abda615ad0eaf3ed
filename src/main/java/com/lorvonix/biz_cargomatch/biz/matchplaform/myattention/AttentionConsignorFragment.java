/*
 * Native fallback for the activity's first tab: it only inflates a fixed layout and loads no data
 * of its own.
 */
package com.lorvonix.biz_cargomatch.biz.matchplaform.myattention;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvonix.biz_cargomatch.R;

public class AttentionConsignorFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attention_consignor, container, false);
    }
}
