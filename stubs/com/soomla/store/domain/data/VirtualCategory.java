// Stand-in for the soomla store library (not served for Maven): a category of the catalogue.
package com.soomla.store.domain.data;

public class VirtualCategory {
    public VirtualCategory(String name, int id) {
    }
}
