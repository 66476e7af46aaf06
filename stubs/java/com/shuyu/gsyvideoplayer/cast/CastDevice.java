// Stand-in for GSYVideoPlayer's cast SPI (com.shuyu.gsyvideoplayer.cast, library not served): a
// device found by a provider; two devices are equal when id and protocol are.
package com.shuyu.gsyvideoplayer.cast;

public class CastDevice {
    private final String id;
    private final String name;
    private final String address;
    private final int port;
    private final String protocol;
    private final Object raw;

    public CastDevice(String id, String name, String address, int port, String protocol, Object raw) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.port = port;
        this.protocol = protocol;
        this.raw = raw;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    public Object getRaw() {
        return raw;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CastDevice)) return false;
        CastDevice other = (CastDevice) o;
        return java.util.Objects.equals(id, other.id) && java.util.Objects.equals(protocol, other.protocol);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, protocol);
    }

    @Override
    public String toString() {
        return "CastDevice{" + name + " @" + address + ":" + port + " " + protocol + "}";
    }
}
