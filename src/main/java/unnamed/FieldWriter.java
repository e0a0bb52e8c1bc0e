package unnamed;

import com.acadiatech.json.asm.ByteVector;
import com.acadiatech.json.asm.ClassWriter;
import com.acadiatech.json.asm.FieldVisitor;

/**
 * Writes one field entry with access flags, name index, descriptor index and zero attributes.
 */
public final class FieldWriter implements FieldVisitor {

    /**
     * Next field writer of the class writer.
     */
    public FieldWriter next;

    /**
     * The access flags of this field.
     */
    private final int access;

    /**
     * The constant pool item that contains the name of this field.
     */
    private final int nameIndex;

    /**
     * The constant pool item that contains the descriptor of this field.
     */
    private final int descriptorIndex;

    /**
     * Constructs a new {@link FieldWriter} and appends it to the field list of the class writer.
     *
     * @param cw the class writer to which this field must be added.
     * @param access the field's access flags.
     * @param name the field's name.
     * @param desc the field's descriptor.
     */
    public FieldWriter(
            final ClassWriter cw, final int access, final String name, final String desc) {
        // Appends this writer to the class writer's linked list, so fields are written in
        // construction order.
        if (cw.firstField == null) {
            cw.firstField = this;
        } else {
            cw.lastField.next = this;
        }
        cw.lastField = this;
        this.access = access;
        // Only constant pool indices are kept, so name and desc must be registered before put is
        // called.
        this.nameIndex = cw.newUTF8(name);
        this.descriptorIndex = cw.newUTF8(desc);
    }

    @Override
    public void visitEnd() {
        // Nothing to do.
    }

    /**
     * Returns the size of this field.
     *
     * @return the size of this field.
     */
    public int getSize() {
        // Four 2-byte values are written: access, name index, descriptor index and attribute
        // count, which gives 8.
        return 8;
    }

    /**
     * Puts the content of this field into the given byte vector.
     *
     * @param out where the content of this field must be put.
     */
    public void put(final ByteVector out) {
        // drops the 0x60000 flags and, when 0x40000 is set, also 0x1000
        final int mask = 0x60000;
        // (access & 0x40000) / 64 moves bit 0x40000 to 0x1000. For example, access 0x41001 clears
        // 0x40000 and 0x1000, leaving 0x0001.
        out.putShort(access & ~mask & ~((access & 0x40000) / 64))
                .putShort(nameIndex)
                .putShort(descriptorIndex);

        int attributeCount = 0;
        // The attribute count is always zero, which keeps the output at the 8 bytes getSize
        // reports.
        out.putShort(attributeCount);
    }
}
