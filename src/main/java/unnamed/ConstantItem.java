package unnamed;

/**
 * One constant pool entry. Entries with equal hashValue are chained through next.
 */
public final class ConstantItem {

    /**
     * Index of this item in the constant pool.
     */
    public int index;

    /**
     * Type (tag) of this constant pool item.
     */
    public int type;

    /**
     * Int value of this item, compared for INT and FLOAT items and for items of tag 14.
     */
    int intValue;

    /**
     * Long value of this item, compared for LONG, DOUBLE and MHANDLE items.
     */
    long longValue;

    /**
     * First string value of this item.
     */
    String stringValue1;

    /**
     * Second string value of this item, used by NAME_TYPE items and by items with three string values.
     */
    String stringValue2;

    /**
     * Third string value of this item.
     */
    String stringValue3;

    /**
     * The hash code of this item.
     */
    public int hashValue;
    /**
     * Link to another item that has the same hash code.
     */
    public ConstantItem next;

    public ConstantItem() {
    }

    /**
     * Constructs a copy of the given constant pool item with the given index.
     */
    public ConstantItem(int index, ConstantItem i) {
        // The copy keeps the hash but not the next link, so it starts outside any chain.
        this.index = index;
        type = i.type;
        intValue = i.intValue;
        longValue = i.longValue;
        stringValue1 = i.stringValue1;
        stringValue2 = i.stringValue2;
        stringValue3 = i.stringValue3;
        hashValue = i.hashValue;
    }

    /**
     * Sets the type and string values of this item and computes its hash code.
     */
    public void set(int type, String stringValue1, String stringValue2, String stringValue3) {
        this.type = type;
        this.stringValue1 = stringValue1;
        this.stringValue2 = stringValue2;
        this.stringValue3 = stringValue3;

        switch (type) {
            case ConstantItem.UTF8:
            case ConstantItem.STR:
            case ConstantItem.CLASS:
            // Tag 13 is hashed and compared by stringValue1 alone, like UTF8.
            case 13:
                // + binds tighter than &, so the mask applies to the whole sum. The hash is never
                // negative.
                hashValue = type + stringValue1.hashCode() & 0x7FFFFFFF;
                break;
            case ConstantItem.NAME_TYPE:
                // stringValue2 must be non-null for NAME_TYPE, or hashCode throws.
                hashValue = type + stringValue1.hashCode() * stringValue2.hashCode() & 0x7FFFFFFF;
                break;
            default:
                // All other tags, including 14 and MHANDLE, hash all three strings, so all three
                // must be non-null here.
                hashValue = type + stringValue1.hashCode() * stringValue2.hashCode()
                        * stringValue3.hashCode() & 0x7FFFFFFF;
        }
    }

    /**
     * Indicates if the given item has the same value as this item, compared by this item's type.
     *
     * @param another the item to compare with.
     * @return true if both items hold the same value.
     */
    public boolean isEqualTo(ConstantItem another) {
        boolean isSame;
        // The comparison uses this item's type only, and the other item's type is not checked.
        switch (type) {
            case INT:
            case FLOAT:
                isSame = another.intValue == intValue;
                break;
            case LONG:
            case DOUBLE:
            case MHANDLE:
                // MHANDLE is compared by longValue only, although set hashes it from its strings.
                isSame = another.longValue == longValue;
                break;
            case UTF8:
            case STR:
            case CLASS:
            case 13:
                isSame = another.stringValue1.equals(stringValue1);
                break;
            case NAME_TYPE:
                isSame = another.stringValue1.equals(stringValue1) && another.stringValue2.equals(stringValue2);
                break;
            case 14:
                // Tag 14 matches only when both intValue and stringValue1 are equal.
                isSame = another.intValue == intValue && another.stringValue1.equals(stringValue1);
                break;
            default:
                // Any tag not listed must have all three strings non-null on both items.
                isSame = another.stringValue1.equals(stringValue1) && another.stringValue2.equals(stringValue2)
                        && another.stringValue3.equals(stringValue3);
        }
        return isSame;
    }

    // constant pool tags
    private static final int INT = 3;

    private static final int FLOAT = 4;

    private static final int LONG = 5;

    private static final int DOUBLE = 6;

    private static final int UTF8 = 1;

    private static final int STR = 8;

    private static final int CLASS = 7;

    private static final int NAME_TYPE = 12;

    private static final int MHANDLE = 15;

}
