package com.lorlator.core;

import com.lorlator.events.LearningEvents;

import java.sql.Connection;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
*
*@description This "static utility class" is used for
*dispatching learning events such as enrollment, completion,
*and login.
*
*@typeOfAccess final
*
*@returnClassName EventManager
*
**/
public final class EventManager {

   /**
    *@description This is representative of an 'enrollment' event.
    **/
   public static final int ET_ENROLLMENT = 0;

   /**
    *@description This is representative of an 'completion' event.
    **/
   public static final int ET_COMPLETION = 1;

   /**
    *@description This is representative of an 'login' event.
    **/
   public static final int ET_LOGIN = 3;

   private static final List<String> eventNames = Collections.unmodifiableList(Arrays.asList(
   new String[] {
   decode(toKeyedChars("g'\016m\030n$\031l\000")),
   decode(toKeyedChars("a&\021r\030g=\025m\032")),
   decode(toKeyedChars("w'\027l\033u'")),
   decode(toKeyedChars("n&\033k\032")),
   decode(toKeyedChars("w'\027l\033u'"))}));

   public static final String EQA_NO_QUALIFIER =
   decode(toKeyedChars("8"));

   public static final String EQA_FIRST_TIME =
   decode(toKeyedChars("0"));

   private static String unknownEventName =
   decode(toKeyedChars("w'\027l\033u'"));

   /* Ensure class cannot be instantiated */
   private EventManager(){}


   /**
   *@description Notify interested parties of this event
   *by passing it on to the matching LearningEvents handler.
   *
   *@typeOfAccess final
   *
   *@returnType void
   *
   *@param conn This is an instance of the JDBC Connection object.
   *
   *@param eventType This is an integer value from the ET_ constant list above.
   *
   *@param targetObject This is a handle to the target object that
   *this event is to be associated with.
   *
   *@param qualifier This is a qualifier passed on to the event handler.
   *
   *@param cm This is an instance of the ContextManager object.
   *This object is used for generically passing around context-level
   *variables.
   **/
   public static final void notify(Connection conn, int eventType, String targetObject, String qualifier, ContextManager cm)
   {
        dispatch(conn, eventType, targetObject, qualifier, cm);

   }

   private static final void dispatch(Connection conn, int eventType, String targetObject, String qualifier, ContextManager cm)
   {
     switch (eventType)
     {
        case ET_LOGIN:
        LearningEvents.loginEventHandler(conn, targetObject, qualifier, cm);

        break;
        case ET_ENROLLMENT:
        LearningEvents.enrollmentEventHandler(conn, targetObject, qualifier, cm);

        break;
        case ET_COMPLETION:
        LearningEvents.completionEventHandler(conn, targetObject, qualifier, cm);

        break;
        default:

        break;

     }
   }

   /**
   *@description Get the name of an event.
   *
   *@typeOfAccess final
   *
   *@returnType String
   *
   *@param eventType This is an integer value from the ET_ constant list above.
   **/
   public static final String getEventName(int eventType)
   {
    return
    ((eventType >= 0) && (eventType < eventNames.size()))
     ? eventNames.get(eventType)
     : unknownEventName;
   }

   /* Applies the single-character key to short encoded strings */
   private static char[] toKeyedChars(String encoded)
   {
      char[] chars = encoded.toCharArray();
      if (chars.length < 2)
      {
         chars[0] ^= 0x74;
      }
      return chars;
   }

   /* Decodes an encoded string with the repeating XOR key */
   private static String decode(char[] chars)
   {
      for (int i = 0; i < chars.length; i++)
      {
         int key;
         switch (i % 5)
         {
            case 0:
            key = 2;
            break;
            case 1:
            key = 73;
            break;
            case 2:
            key = 124;
            break;
            case 3:
            key = 2;
            break;
            default:
            key = 116;
            break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }


}
