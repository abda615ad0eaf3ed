/*
 * Builds a tree of Node<Integer> from a flat list of place codes in which each parent comes before
 * its children, under a root whose data is 0. get() walks the codes once and looks each one up
 * through PlaceManager. A depth-1 code starts a new province under the root, a depth-2 code hangs
 * a city under the latest province, and a depth-3 code hangs a county under the latest city. If a
 * city or county does not follow its matching parent, the partial tree is dropped and a bare root
 * is returned instead.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.data;

import com.mb.cargomatch.common.ui.components.citychooser.activity.data.Node;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.data.Supplier;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.List;

/**
 * 将一个只带有省市层级结构的list转换成树结构
 */
public class PlaceTree implements Supplier<Node<Integer>> {
    private PlaceManager placesDataManager;
    private List<Integer> codes;

    /**
     * The only way to get an instance, since the constructor is private; a null or empty codes
     * list makes get() return a bare root.
     */
    public static PlaceTree plant(Context context, List<Integer> codes) {
        AppMethodBeat.i(221967);
        PlaceTree placeTree = new PlaceTree(context, codes);
        AppMethodBeat.o(221967);
        return placeTree;
    }

    private PlaceTree(Context context, List<Integer> codes) {
        AppMethodBeat.i(221968);
        this.codes = codes;
        placesDataManager = PlaceManager.getInstance(context);
        AppMethodBeat.o(221968);
    }

    @Override
    public Node<Integer> get() {
        AppMethodBeat.i(221975);
        AppMethodBeat.i(221969);
        // The root has data 0 and no parent, and every province is attached to it.
        Node<Integer> nation = createNation(0);
        if (CollectionUtil.isEmpty(codes)) {
            AppMethodBeat.o(221969);
            AppMethodBeat.o(221975);
            return nation;
        }

        // These hold the latest province and city seen, so each later code is attached to the most
        // recent parent; a new province does not reset city.
        Node<Integer> province = null;
        Node<Integer> city = null;
        // Example: for codes [P, C, K], where C's parent is P and K's parent is C, the result is
        // root→P→C→K, while [C] alone, with no province before it, returns an empty root.
        for (Integer code : codes) {
            Place place = placesDataManager.getPlace(code);
            // Depths other than 1, 2 and 3 match no case and are skipped.
            switch (place.getDepth()) {
                case 1: //省级没有前提条件，每次都创建新的，用作可能有下一级
                    province = createProvince(nation, code);
                    break;
                case 2:
                    if (province != null) {
                        // A city is kept only when its parent's code equals the latest province's
                        // data; otherwise the whole tree built so far is discarded.
                        if (placesDataManager.getParent(place).getCode() == province.getData()) {
                            city = createCity(province, code);
                        } else {
                            Node<Integer> reset = createNation(0);
                            AppMethodBeat.o(221969);
                            AppMethodBeat.o(221975);
                            return reset;
                        }
                    } else {
                        //数据非法，重置树结构，返回
                        Node<Integer> reset = createNation(0);
                        AppMethodBeat.o(221969);
                        AppMethodBeat.o(221975);
                        return reset;
                    }
                    break;
                case 3:
                    if (city != null) {
                        if (placesDataManager.getParent(place).getCode() == city.getData()) {
                            // The county node is not kept, because nothing is ever attached below
                            // depth 3.
                            createCounty(city, code);
                        } else {
                            Node<Integer> reset = createNation(0);
                            AppMethodBeat.o(221969);
                            AppMethodBeat.o(221975);
                            return reset;
                        }
                    } else {
                        Node<Integer> reset = createNation(0);
                        AppMethodBeat.o(221969);
                        AppMethodBeat.o(221975);
                        return reset;
                    }
                    break;
            }
        }
        AppMethodBeat.o(221969);
        AppMethodBeat.o(221975);
        return nation;
    }

    private Node<Integer> createCounty(Node<Integer> city, int code) {
        AppMethodBeat.i(221970);
        Node<Integer> county = create(city, code);
        AppMethodBeat.o(221970);
        return county;
    }

    private Node<Integer> createCity(Node<Integer> province, int code) {
        AppMethodBeat.i(221971);
        Node<Integer> city = create(province, code);
        AppMethodBeat.o(221971);
        return city;
    }

    private Node<Integer> createProvince(Node<Integer> nation, int code) {
        AppMethodBeat.i(221972);
        Node<Integer> province = create(nation, code);
        AppMethodBeat.o(221972);
        return province;
    }

    private Node<Integer> createNation(int code) {
        AppMethodBeat.i(221973);
        Node<Integer> nation = create(null, code);
        AppMethodBeat.o(221973);
        return nation;
    }

    /**
     * Links both ways: it sets the child's parent and also appends the child to that parent's
     * children; a null parent yields a root.
     */
    private Node<Integer> create(Node<Integer> parent, int data) {
        AppMethodBeat.i(221974);
        Node<Integer> child = new Node<>();
        child.setData(data);
        child.setParent(parent);
        if (parent != null) {
            parent.addChild(child);
        }
        AppMethodBeat.o(221974);
        return child;
    }
}
