/*
 * Carries an FmResponse code and message plus one FmCallMaxTime record. That record holds a room
 * id, two optional point values and a chat max time.
 */
package org.talrolio.nicto.repository.remote.http.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class FmCallMaxTimeResponse extends FmResponse {
   private final FmCallMaxTimeResponse.FmCallMaxTime result_data;

   public FmCallMaxTimeResponse(int result_code, String result_msg, FmCallMaxTimeResponse.FmCallMaxTime result_data) {
      super(result_code, result_msg);
      Intrinsics.checkParameterIsNotNull(result_msg, "result_msg");
      Intrinsics.checkParameterIsNotNull(result_data, "result_data");
      this.result_data = result_data;
   }

   public final FmCallMaxTimeResponse.FmCallMaxTime getResult_data() {
      return this.result_data;
   }

   /**
    * This is a non-static inner class, so building one directly needs an enclosing
    * FmCallMaxTimeResponse instance.
    */
   public final class FmCallMaxTime {
      /**
       * Filled from the JSON key "room_id", not from "id".
       */
      @SerializedName("room_id")
      private final int id;
      /**
       * This field and joiner_point are boxed Integers and can be null. Unboxing either one into
       * an int without a null check throws NullPointerException.
       */
      private final Integer creator_point;
      private final Integer joiner_point;
      private final int chat_max_time;

      public FmCallMaxTime(int id, Integer creator_point, Integer joiner_point, int chat_max_time) {
         this.id = id;
         this.creator_point = creator_point;
         this.joiner_point = joiner_point;
         this.chat_max_time = chat_max_time;
      }

      public final int getChat_max_time() {
         return this.chat_max_time;
      }

      public final Integer getCreator_point() {
         return this.creator_point;
      }

      public final int getId() {
         return this.id;
      }

      public final Integer getJoiner_point() {
         return this.joiner_point;
      }
   }
}
