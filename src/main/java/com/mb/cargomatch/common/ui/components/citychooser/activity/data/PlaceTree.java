/*
 * Builds a tree of place codes under a root node holding 0, from a flat list in which each
 * province comes before its cities and each city before its counties. get walks the list while
 * tracking the last province and last city. It attaches a city or county only if PlaceManager
 * names that tracked node as its parent. On any mismatch it drops the partial tree and returns a
 * bare root. Each call to get builds a new tree.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.data;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.ymmbase.data.Supplier;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.List;

public class PlaceTree implements Supplier<Node<Integer>> {

    private PlaceManager placesDataManager;

    private List<Integer> codes;

    public static PlaceTree plant(Context ctx, List<Integer> codes) {
        return new PlaceTree(ctx, codes);
    }

    private PlaceTree(Context context, List<Integer> codes) {
        this.codes = codes;
        placesDataManager = PlaceManager.getInstance(context);
    }


    @Override
    public Node<Integer> get() {
        Node<Integer> root = createNation(0);
        Node<Integer> p = null, c = null;

        // Null or empty codes yield just the root.
        if (CollectionUtil.isEmpty(codes)) return root;

        for(Integer code : codes) {
            Place place = placesDataManager.getPlace(code);
            switch (place.getDepth()) {
                case 1:
                    // A new province replaces p but leaves c on the previous city, so a county
                    // listed before any city of this province fails the parent check below.
                    p = createProvince(root, code);
                    break;
                case 2:
                    // Example: codes [P, C, X], where C's parent is P and X's parent is C, give
                    // root→P→C→X; a list that starts with a city returns a bare root here.
                    if (p == null) return createNation(0);
                    if (placesDataManager.getParent(place).getCode() ==
                            p.getData()) {
                        c = createCity(p, code);
                    } else {
                        return createNation(0);
                    }
                    break;
                case 3:
                    if (c == null) return createNation(0);
                    if (placesDataManager.getParent(place).getCode() ==
                            c.getData()) {
                        createCounty(c, code);
                    } else {
                        return createNation(0);
                    }
                    break;
                // Depths other than 1 to 3 are skipped without changing p or c.
                default:
            }
        }

        return root;
    }

    private Node<Integer> createCounty(Node<Integer> parent, int code) {
        return create(parent, code);
    }

    private Node<Integer> createCity(Node<Integer> parent, int code) {
        return create(parent, code);
    }

    private Node<Integer> createProvince(Node<Integer> parent, int code) {
        return create(parent, code);
    }

    private Node<Integer> createNation(int code) {
        return create(null, code);
    }

    /**
     * Sets both the parent link and the child entry, because Node.addChild does not set the
     * parent.
     */
    private Node<Integer> create(Node<Integer> p, int code) {
        Node<Integer> cur = new Node<>();
        cur.setData(code);
        cur.setParent(p);
        if (p != null) {
            p.addChild(cur);
        }

        return cur;
    }

}
