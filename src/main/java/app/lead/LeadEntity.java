/*
 * Holds one immutable lead record. It stores ids for the entry, its connection and its user, the
 * user's name and optional image, a timestamp next to a display date string, the message as raw
 * text and as a styled Spanned, an isMe flag and a LeadState. Every value is fixed at construction
 * and read back through a getter. equals, hashCode and toString each cover all eleven fields, so
 * two instances built from equal values compare equal and hash alike.
 */
package app.lead;

import android.text.Spanned;

import app.state.LeadState;

import kotlin.jvm.internal.Intrinsics;

public final class LeadEntity {
    private final long id;
    private final String connectionId;
    private final long userId;
    private final String user;
    private final String userImage;
    private final long dateTimestamp;
    /**
     * The constructor takes date and dateTimestamp as given and never checks that the string
     * matches the timestamp.
     */
    private final String date;

    /**
     * The raw string and the styled Spanned are stored independently. Nothing here converts one
     * into the other, and equality checks both.
     */
    private final String messageRaw;
    private final Spanned message;
    private final boolean isMe;
    private final LeadState state;

    /**
     * Every reference argument except userImage is null-checked and throws on null, so userImage
     * is the only field that equals and hashCode must treat as possibly null.
     */
    public LeadEntity(long id, String connectionId, long userId, String user, String userImage, long dateTimestamp,
                      String date, String messageRaw, Spanned message, boolean isMe, LeadState state) {

        Intrinsics.checkNotNullParameter(connectionId, "connectionId");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(messageRaw, "messageRaw");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(state, "state");
        this.id = id;
        this.connectionId = connectionId;
        this.userId = userId;
        this.user = user;
        this.userImage = userImage;
        this.dateTimestamp = dateTimestamp;
        this.date = date;
        this.messageRaw = messageRaw;
        this.message = message;
        this.isMe = isMe;
        this.state = state;
    }

    public final String getConnectionId() {
        return this.connectionId;
    }

    public final String getDate() {
        return this.date;
    }

    public final long getDateTimestamp() {
        return this.dateTimestamp;
    }

    public final long getId() {
        return this.id;
    }

    public final Spanned getMessage() {
        return this.message;
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false. Strings and
     * the Spanned go through Intrinsics.areEqual, which tolerates a null userImage. state is
     * compared by reference with ==.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LeadEntity)) {
            return false;
        } else {
            LeadEntity that = (LeadEntity)other;
            if (this.id != that.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.connectionId, that.connectionId)) {
                return false;
            } else if (this.userId != that.userId) {
                return false;
            } else if (!Intrinsics.areEqual(this.user, that.user)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userImage, that.userImage)) {
                return false;
            } else if (this.dateTimestamp != that.dateTimestamp) {
                return false;
            } else if (!Intrinsics.areEqual(this.date, that.date)) {
                return false;
            } else if (!Intrinsics.areEqual(this.messageRaw, that.messageRaw)) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, that.message)) {
                return false;
            } else if (this.isMe != that.isMe) {
                return false;
            } else {
                return this.state == that.state;
            }
        }
    }

    public final String getMessageRaw() {
        return this.messageRaw;
    }

    public final LeadState getState() {
        return this.state;
    }

    public final String getUser() {
        return this.user;
    }

    /**
     * Folds all fields in declaration order with the usual multiplier of 31, and int overflow
     * simply wraps. A null userImage counts as 0. For example, id 5 starts result at
     * Long.hashCode(5) = 5, and the next step gives 5 * 31 + connectionId.hashCode().
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(this.id);
        result = result * 31 + this.connectionId.hashCode();
        result = result * 31 + Long.hashCode(this.userId);
        result = result * 31 + this.user.hashCode();
        result *= 31;
        String userImage = this.userImage;
        int userImageHash;
        if (userImage == null) {
            userImageHash = 0;
        } else {
            userImageHash = userImage.hashCode();
        }

        // Adds the image hash to the result already multiplied by 31 two lines up, then folds in
        // the timestamp, so this step follows the same pattern as every other field.
        result = (result + userImageHash) * 31 + Long.hashCode(this.dateTimestamp);
        result = result * 31 + this.date.hashCode();
        result = result * 31 + this.messageRaw.hashCode();
        result = result * 31 + this.message.hashCode();
        result = result * 31 + Boolean.hashCode(this.isMe);
        result = result * 31 + this.state.hashCode();
        return result;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final String getUserImage() {
        return this.userImage;
    }

    public final boolean isMe() {
        return this.isMe;
    }

    /**
     * Names every field. The message shows up through the Spanned's own toString.
     */
    @Override
    public String toString() {
        return "LeadEntity(id=" + this.id + ", connectionId=" + this.connectionId + ", userId=" + this.userId + ", user="
                + this.user + ", userImage=" + this.userImage + ", dateTimestamp=" + this.dateTimestamp + ", date="
                + this.date + ", messageRaw=" + this.messageRaw + ", message=" + this.message + ", isMe="
                + this.isMe + ", state=" + this.state + ")";
    }
}
