/*
 * Holds one announcement: a numeric id, a title, a description, a date string and a read value.
 * Gson maps the first four from the JSON keys given in @SerializedName. Every field has both a
 * getter and a setter. The String fields reject null in the constructor and in their setters.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class AnnounceInfo {
   @SerializedName("id")
   private int ID;
   @SerializedName("title")
   private String Title;
   @SerializedName("desc")
   private String Desc;
   @SerializedName("date")
   private String Date;
   private int Read;

   /**
    * Throws before any field is set if title, desc or date is null.
    */
   public AnnounceInfo(int id, String title, String desc, String date, int read) {
      Intrinsics.checkParameterIsNotNull(title, "Title");
      Intrinsics.checkParameterIsNotNull(desc, "Desc");
      Intrinsics.checkParameterIsNotNull(date, "Date");
      this.ID = id;
      this.Title = title;
      this.Desc = desc;
      this.Date = date;
      this.Read = read;
   }

   // Replaces the parameters whose bits are set in mask with their defaults.
   public AnnounceInfo(int id, String title, String desc, String date, int read, int mask, DefaultConstructorMarker marker) {
      // Bit 1 is never tested, so id always passes through. For example, mask 18 (2 + 16) gives an
      // empty title and read 0, while desc and date keep the values passed in.
      this(id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : desc, (mask & 8) != 0 ? "" : date, (mask & 16) != 0 ? 0 : read);
   }

   public final String getDate() {
      return this.Date;
   }

   public final String getDesc() {
      return this.Desc;
   }

   public final int getID() {
      return this.ID;
   }

   public final int getRead() {
      return this.Read;
   }

   public final String getTitle() {
      return this.Title;
   }

   public final void setDate(String date) {
      Intrinsics.checkParameterIsNotNull(date, "<set-?>");
      this.Date = date;
   }

   public final void setDesc(String desc) {
      Intrinsics.checkParameterIsNotNull(desc, "<set-?>");
      this.Desc = desc;
   }

   public final void setID(int id) {
      this.ID = id;
   }

   public final void setRead(int read) {
      this.Read = read;
   }

   public final void setTitle(String title) {
      Intrinsics.checkParameterIsNotNull(title, "<set-?>");
      this.Title = title;
   }
}
