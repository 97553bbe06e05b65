// Stand-in for Minecraft 1.21.1's ConnectScreen.
package net.minecraft;

public class class_412 {
    /**
     * Creates the player at once instead of connecting over the network.
     */
    public static void method_36877(class_437 screen, class_310 client, class_639 address, class_642 info, boolean quickPlay, Object cookies) {
        System.out.println("Connecting to " + address.method_2952() + ":" + address.method_2954());
        client.field_1724 = new class_746();
        client.method_1507(null);
    }
}
