// Stand-in for the maker's network library type com.mb.lib.network.request.EmptyRq: a request without
// parameters (an empty JSON object).
package com.mb.lib.network.request;

import com.mb.lib.network.response.IGsonBean;

public class EmptyRq implements IGsonBean {
}
