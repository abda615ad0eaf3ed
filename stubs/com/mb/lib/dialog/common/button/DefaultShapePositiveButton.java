// Stand-in for the maker's dialog library class
// com.mb.lib.dialog.common.button.DefaultShapePositiveButton: a PositiveButton of the default shape.
package com.mb.lib.dialog.common.button;

public abstract class DefaultShapePositiveButton extends PositiveButton {
}
