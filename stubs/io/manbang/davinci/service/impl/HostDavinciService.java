package io.manbang.davinci.service.impl;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.manbang.davinci.service.DaVinciProviderService;
import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.DavinciLoadCallback;
import io.manbang.davinci.service.load.ILoadResult;
import io.manbang.davinci.service.view.AbstractViewProvider;
import io.manbang.davinci.service.view.IRichText;

/**
 * Plain stand-in for the host's DaVinci template engine (the renderer is not rebuilt): no template is
 * installed, so every load fails and the plug-in shows its native views instead. Providers are kept
 * by name, and rich text is rendered as HTML.
 */
public class HostDavinciService implements DavinciService, DaVinciProviderService, IRichText {
    private final Map<String, AbstractViewProvider> providers = new ConcurrentHashMap<>();

    private static final ILoadResult NOT_INSTALLED = new ILoadResult() {
        @Override
        public boolean isSuccess() {
            return false;
        }

        @Override
        public View getView() {
            return null;
        }

        @Override
        public IViewModel getViewModel() {
            return null;
        }
    };

    @Override
    public ILoadResult loadView(Context context, String module, String template) {
        return NOT_INSTALLED;
    }

    @Override
    public void loadAsyncView(Context context, String module, String template, DavinciLoadCallback callback) {
        callback.onLoadResult(loadView(context, module, template));
    }

    @Override
    public void loadAsyncView(Context context, String module, String template, String data, DavinciLoadCallback callback) {
        loadAsyncView(context, module, template, callback);
    }

    @Override
    public void register(AbstractViewProvider provider) {
        providers.put(provider.getName(), provider);
    }

    public AbstractViewProvider getProvider(String name) {
        return providers.get(name);
    }

    @Override
    public void setText(TextView textView, String richText) {
        textView.setText(Html.fromHtml(richText, Html.FROM_HTML_MODE_LEGACY));
    }
}
