package com.mb.cargomatch.common.utils;

import com.google.gson.GsonBuilder;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.MBStandardDeserializer;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConverterFactoryUtils {

    /**
     * Converter of standard search answers: list rows are read by their "type" through
     * MBStandardDeserializer.
     */
    public static Converter.Factory getMBStandardCargoFactory() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ListElement.class, new MBStandardDeserializer());
        return GsonConverterFactory.create(gsonBuilder.create());
    }
}
