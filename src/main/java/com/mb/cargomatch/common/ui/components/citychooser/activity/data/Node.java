/*
 * Generic tree node holding a parent link, an ordered child list and a payload. The child list is
 * created on the first insert. Linking is one-sided: insertChild and addChild only add to the
 * child list, so callers must also call setParent on the child. getChildren returns the live list,
 * not a copy.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.data;

import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class Node<Data> {

    private Node<Data> parent;

    private List<Node<Data>> children;

    private Data data;


    public Node<Data> getParent() {
        return parent;
    }

    public List<Node<Data>> getChildren() {
        return children;
    }

    public Data getData() {
        return data;
    }

    public void setParent(Node<Data> parent) {
        this.parent = parent;
    }

    public void setChildren(List<Node<Data>> children) {
        this.children = children;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 在指定位置插入一个子节点
     */
    public boolean insertChild(Node<Data> child, int location) {
        if (child == null || location < 0) return false;
        // The list is created before the size check, so location 0 is valid on a fresh node.
        if (CollectionUtil.isEmpty(children)) children = new ArrayList<>();
        // location equal to size appends; with 2 children, location 2 appends and 3 returns false.
        if (location > children.size()) return false;

        // Node does not override equals, so this rejects only the same instance added twice.
        if (children.contains(child)) return false;

        children.add(location, child);
        return true;
    }

    /**
     * 把这个节点作为当前节点的最后一个子节点
     */
    public boolean addChild(Node<Data> child) {
        // Both branches append; on an empty node the end position is 0.
        if (CollectionUtil.isEmpty(children)) return insertChild(child, 0);
        return insertChild(child, children.size());
    }

    /**
     * 返回这个节点的子节点的数据集合
     */
    public List<Data> getChildrenData() {
        // A new list is built on each call, so edits to it do not change the tree; null payloads
        // are kept.
        List<Data> data = new ArrayList<>();
        if (CollectionUtil.isEmpty(children)) return data;

        for(Node<Data> node : children) {
            data.add(node.getData());
        }

        return data;
    }

    /**
     * 在子节点中查找节点
     */
    public Node<Data> queryChildNode(Data target) {
        if (target == null || CollectionUtil.isEmpty(children)) return null;

        for(Node<Data> child : children) {
            // The first child whose payload equals target wins; calling equals on target lets
            // child payloads be null.
            if (target.equals(child.getData())) return child;
        }

        return null;
    }

}
