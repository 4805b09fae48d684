/*
 * Describes one category by id, name and flag, which Gson writes under type_id, type_name and
 * type_flag. Equality and hashing use only the id, so two entries with the same id but different
 * names count as equal.
 */
package com.github.ralmelia.spider.merge;

import com.google.gson.annotations.SerializedName;

public final class TypeInfo {
    @SerializedName("type_flag")
    private String typeFlag;
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("type_name")
    private String typeName;

    public String getTypeId() {
        return this.typeId;
    }

    public TypeInfo(String typeId, String typeName) {
        // Sets the flag to an empty string, not null, so type_flag is still written to the JSON.
        this(typeId, typeName, "");
    }

    public TypeInfo(String typeId, String typeName, String typeFlag) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.typeFlag = typeFlag;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeInfo)) {
            return false;
        }
        TypeInfo typeInfo = (TypeInfo) obj;
        // A null typeId throws NullPointerException here and in hashCode.
        return this.typeId.equals(typeInfo.typeId);
    }

    public int hashCode() {
        return this.typeId.hashCode();
    }
}
