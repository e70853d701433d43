package com.lorsanex.xhwrussia.model.bean;

/**
 * A channel of the home menu; {@code checked} marks a subscribed edition in the settings.
 */
public class ButtonChannelMenuBean {

    private int id;
    private String name;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
