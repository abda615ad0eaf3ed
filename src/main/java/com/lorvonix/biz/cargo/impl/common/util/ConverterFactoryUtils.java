/*
 * Builds a Retrofit converter whose Gson uses custom deserializers for list elements that may be
 * cargo or ads, for actions, for dialog button data and for detail components. Each call creates a
 * new Gson and a new factory.
 */
package com.lorvonix.biz.cargo.impl.common.util;

import com.google.gson.GsonBuilder;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.deserializer.CargoDetailDeserializer;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoOrAdDeserializer;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.lib.muppet.contract.DialogContract;
import com.lorvonix.lib.muppet.rest.Action;
import com.lorvonix.lib.muppet.rest.TypeAdapters;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConverterFactoryUtils {

    public static Converter.Factory getCargoFactory() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ListElement.class, new CargoOrAdDeserializer());

        gsonBuilder.registerTypeAdapter(Action.class, TypeAdapters.actionDeserializer())
                .registerTypeAdapter(DialogContract.ButtonData.class, TypeAdapters.buttonDeserializer())
                .registerTypeAdapter(MBComponentBean.class, new CargoDetailDeserializer());
        return GsonConverterFactory.create(gsonBuilder.create());
    }
}
