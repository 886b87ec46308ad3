// Plain stand-in for Amazon's in-app purchasing SDK (not served for Maven): item data (the game asks for none).
package com.amazon.inapp.purchasing;

public class ItemDataResponse {
}
