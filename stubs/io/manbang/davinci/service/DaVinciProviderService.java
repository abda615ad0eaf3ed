package io.manbang.davinci.service;

import io.manbang.davinci.service.view.AbstractViewProvider;

/** Stand-in for the host's registry of native views that DaVinci templates embed, handed in through ApiManager. */
public interface DaVinciProviderService {
    void register(AbstractViewProvider provider);
}
