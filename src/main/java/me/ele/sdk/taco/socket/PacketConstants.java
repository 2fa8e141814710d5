package me.ele.sdk.taco.socket;

/**
 * 包参数常数
 */
public interface PacketConstants {
    /**
     * 一般情况下的包标签
     */
    int FLAG_NONE = 0;
    /**
     * 包头魔数，即"TACO"
     */
    int MAGIC = 0x5441434F;
    /**
     * 最大包大小
     */
    int MAX_PACKET_SIZE = 1024 * 4;
}
