// Bukkit API stand-in: a place, never changed once made.
package org.bukkit;

public class Location {
	final double x, y, z;
	public Location(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public String toString() { return x + "," + y + "," + z; }
}
