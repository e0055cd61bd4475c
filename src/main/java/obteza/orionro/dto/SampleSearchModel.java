/*
 * Search-dialog item pairing a display title, returned through the Searchable interface, with an
 * id string; the setters return this so calls chain.
 */
package obteza.orionro.dto;

import ir.mirrajabi.searchdialog.core.Searchable;

public class SampleSearchModel implements Searchable{
    private String mTitle;
    private String mId;


    public SampleSearchModel(String title , String id) {
        mTitle = title;
        mId = id;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public String getmId() {
        return mId;
    }


    /**
     * Returns this, so a title and an id can be set in one chained expression.
     */
    public SampleSearchModel setTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public SampleSearchModel setmId(String mId) {
        this.mId = mId;
        return this;
    }



}
