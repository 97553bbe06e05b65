// Stand-in for Minecraft 1.21.1's ServerAddress.
package net.minecraft;

public record class_639(String method_2952, int method_2954) {
    /**
     * A bad port throws here, where Minecraft returns an invalid address.
     */
    public static class_639 method_2950(String address) {
        String[] hostPort = address.split(":");
        return new class_639(hostPort[0], hostPort.length > 1 ? Integer.parseInt(hostPort[1]) : 25565);
    }
}
