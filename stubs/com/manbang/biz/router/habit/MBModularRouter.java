/*
 * Stand-in for the host's modular router: a module's router keeps a parser or a sub-router for each
 * first path segment (ymm://<module>/<path>) and filters that see every request first.
 */
package com.manbang.biz.router.habit;

import com.lorvonix.lib.scheme.SchemeParser;
import com.lorvonix.lib.xavier.Filter;
import com.lorvonix.lib.xavier.FilterChain;
import com.lorvonix.lib.xavier.Router;
import com.lorvonix.lib.xavier.RouterRequest;
import com.lorvonix.lib.xavier.RouterResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBModularRouter implements Router {
    private final Map<String, SchemeParser> parsers = new HashMap<>();
    private final Map<String, Router> subRouters = new HashMap<>();
    private final List<Filter> filters = new ArrayList<>();

    /** A later registration of the same path replaces the earlier one. */
    public void register(String path, SchemeParser parser) {
        parsers.put(path, parser);
    }

    public void addSubRouter(String path, Router router) {
        subRouters.put(path, router);
    }

    public void addFilter(Filter filter) {
        filters.add(filter);
    }

    @Override
    public void route(RouterRequest request, RouterResponse response) {
        new Chain(0).doFilter(request, response);
    }

    private void dispatch(RouterRequest request, RouterResponse response) {
        String path = request.getPathSegment(0);
        Router subRouter = subRouters.get(path);
        if (subRouter != null) {
            subRouter.route(request, response);
            return;
        }
        SchemeParser parser = parsers.get(path);
        if (parser != null) {
            response.intent = parser.parse(request.context, request.uri);
        }
    }

    private final class Chain implements FilterChain {
        private final int index;

        Chain(int index) {
            this.index = index;
        }

        @Override
        public void doFilter(RouterRequest request, RouterResponse response) {
            if (index < filters.size()) {
                filters.get(index).doFilter(request, response, new Chain(index + 1));
            } else {
                dispatch(request, response);
            }
        }
    }
}
