package net.solreren.wecare.adapter;

public interface ValueChangeListener {
    /**
     * value is untyped, so the receiver must know which type each index carries.
     */
    public void onValueChanged(int index, Object value);
}
