/*
 * Holds one avatar string; the accessors are spelled Facepic, while the field keeps facePic.
 */
package com.lorvelia.design.netsdk.entity.user;

public class FacePic {

    private String facePic;

    public String getFacepic() {
        return facePic;
    }

    public void setFacepic(String facepic) {
        this.facePic = facepic;
    }

}
