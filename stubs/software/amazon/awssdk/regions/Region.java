// SDK stand-in.
package software.amazon.awssdk.regions;

public enum Region { US_WEST_2 }
