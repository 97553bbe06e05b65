// Stand-in for Minecraft 1.21.1's ClientPlayNetworkHandler.
package net.minecraft;

public class class_634 {
    /**
     * Prints the message instead of sending it to the server.
     */
    public void method_45729(String message) { System.out.println("Chat: " + message); }
    public void method_45730(String command) { System.out.println("Command: /" + command); }
}
