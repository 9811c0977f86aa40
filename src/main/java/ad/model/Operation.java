/*
 * Immutable instruction of kind NONE, SET_NEXT_PLAYABLE_TIMESTAMP_MS or DELETE, coded 0 to 2,
 * aimed at a VersionTriple position and carrying a timestamp. fromCode on the nested enum scans
 * its values and throws AdException for any other code.
 */
package ad.model;

import ad.error.AudioErrorCode;
import com.five_corp.ad.internal.exception.AdException;

public final class Operation {

    public final OperationType operation;

    public enum OperationType {
        NONE(0),
        SET_NEXT_PLAYABLE_TIMESTAMP_MS(1),
        DELETE(2);
        public final int code;

        OperationType(int code) {
            this.code = code;
        }

        public static Operation.OperationType fromCode(int code) throws AdException {
            for (Operation.OperationType operationType : Operation.OperationType.values()) {
                if (operationType.code == code) {
                    return operationType;
                }
            }
            throw new AdException(AudioErrorCode.ENUM_UNKNOWN_OPERATION_TYPE, code);
        }
    }

    public final VersionTriple position;

    /**
     * Boxed; the constructor accepts null for it whatever the operation kind.
     */
    public final Long timestampMs;

    public Operation(OperationType operation, VersionTriple position, Long timestampMs) {
        this.operation = operation;
        this.position = position;
        this.timestampMs = timestampMs;
    }
}
