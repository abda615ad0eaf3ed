/*
 * Fragment whose context and inflater can come from an injected outer context instead of its host
 * activity; getOutterContext falls back to getActivity() when none was set.
 */
package com.lorvonix.biz.cargo.impl.plugin;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public class PluginTabFragment extends Fragment {
    protected Context outterContext;
    public void setOutterContext(Context outterContext){
        this.outterContext = outterContext;
    }

    public Context getOutterContext(){
        if(outterContext != null){
            return outterContext;
        }else{
            return getActivity();
        }
    }

    public LayoutInflater getOutterInflater(){
        if(getOutterContext() != null){
            // Cloning binds the inflater to the outer context, so views it inflates use that
            // context.
            return LayoutInflater.from(getOutterContext()).cloneInContext(getOutterContext());
        }else{
            return LayoutInflater.from(getActivity());
        }
    }


}
