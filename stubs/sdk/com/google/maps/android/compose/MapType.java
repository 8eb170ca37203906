// Stand-in for Maps Compose's MapType (com.google.maps.android:maps-compose), not served without Play services maps.
package com.google.maps.android.compose;

public enum MapType {
  NORMAL,
  HYBRID
}
