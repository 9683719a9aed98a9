// Stands in for Minecraft's HitResult (class_239).
package net.minecraft;

public class class_239 {
}
