/*
 * Holds one menu entry in memory: a display name, an int resource value, a selection flag and a
 * position. It has no Gson annotations and is filled only through its setters, and selected stays
 * false until setSelected(true) is called.
 */
package in.co.qualezo.android.vendor.Model;

public class ItemMenu {

    /**
     * position can be written but has no getter in this class.
     */
    private int position;
    private String menuItemName;
    private int resItemMenu;
    private boolean selected;

    public void setPosition(int position) {
        this.position = position;
    }

    public String getMenuItemName() {
        return menuItemName;
    }

    public void setMenuItemName(String menuItemName) {
        this.menuItemName = menuItemName;
    }

    public int getResItemMenu() {
        return resItemMenu;
    }

    public void setResItemMenu(int resItemMenu) {
        this.resItemMenu = resItemMenu;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
