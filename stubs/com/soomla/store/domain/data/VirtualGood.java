// Stand-in for the soomla store library (not served for Maven): a virtual good (the game sells none).
package com.soomla.store.domain.data;

public class VirtualGood {
}
