/*
 * Holds a mutable width and height pair; equality, hash and the "WxH" text all come from both
 * fields.
 */
package com.cydarex.qkwebrtcsdk.util;

public class Size {

  public int width;
  public int height;

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public boolean equals(Object obj) {
    if(!(obj instanceof Size)) {
      return false;
    } else {
      Size other = (Size)obj;
      return this.width == other.width && this.height == other.height;
    }
  }

  public int hashCode() {
    int heightValue = this.height;
    // For example, Size(2, 3) hashes to 2*65537 + 1 + 3 = 131078.
    return this.width * 65537 + 1 + heightValue;
  }

  public String toString() {
    return this.width + "x" + this.height;
  }
}
