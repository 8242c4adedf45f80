/*
 * Models a list of provinces, each City pairing one province name with its list of city names;
 * toString on the outer object prints each City through that City's own toString.
 */
package com.lorvelia.design.netsdk.entity.designerbean;

import java.util.List;

public class TCities {

    public List<City> data;

    @Override
    public String toString() {
        return "TCities{" +
                "data=" + data +
                '}';
    }

    public class City {
        public String province;
        public List<String> cities;

        @Override
        public String toString() {
            return "City{" +
                    "province='" + province + '\'' +
                    ", cities=" + cities +
                    '}';
        }
    }
}
