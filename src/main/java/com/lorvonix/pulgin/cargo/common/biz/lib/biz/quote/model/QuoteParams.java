package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.model;

/**
 * How to open quoting for a cargo: scene 1 checks with the server first, scene 2 opens the quote
 * page (quoteSchema) at once; a non-zero requestCode opens it for a result.
 */
public class QuoteParams {
    public long cargoId;
    public int from;
    public int quoteScene;
    public String quoteSchema;
    public int requestCode;
}
