package unnamed;

/**
 * Opcodes of the expression nodes, one byte each.
 */
public enum OpCode {
    GROUP((byte) 0x28);

    private final byte code;

    OpCode(byte code) {
        this.code = code;
    }

    public byte getCode() {
        return code;
    }
}
