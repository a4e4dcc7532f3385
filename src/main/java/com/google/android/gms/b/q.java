/*
 * Base for message types read and written with protobuf nano coded streams, which keeps the raw
 * bytes of skipped fields in U and creates U only on first use. The size method and the writer
 * both walk U by index, so they see nothing while U is null. The copy methods chain so that d()
 * reaches the superclass copy without calling itself.
 */
package com.google.android.gms.b;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public abstract class q<M extends q<M>> extends x
{
  protected s_2 U;

  /**
   * Adds U.b(j).a() for each index j below U.a(), and returns 0 when U is null.
   */
  protected int a()
  {
    int i = 0;
    int j = 0;
    if (U != null)
    {
      i = 0;
      while (j < U.a())
      {
        i += U.b(j).a();
        j++;
      }
    }
    return i;
  }

  /**
   * Writes the entries in the same index order that a() measures.
   */
  public void a(CodedOutputByteBufferNano output)
    throws IOException
  {
    if (U != null)
      for (int i = 0; i < U.a(); i++)
        U.b(i).a(output);
  }

  /**
   * Copies the bytes input.skipField(tag) consumed, from start up to the new input.getPosition(),
   * and files them under the tag's field number; returns false and stores nothing when
   * input.skipField(tag) returns false.
   */
  protected final boolean a(CodedInputByteBufferNano input, int tag)
    throws IOException
  {
    int start = input.getPosition();
    if (!input.skipField(tag))
      return false;
    int fieldNumber = WireFormatNano.getTagFieldNumber(tag);
    byte[] bytes = input.getData(start, input.getPosition() - start);
    z field = new z(tag, bytes);
    t fieldData = null;
    if (U == null)
      U = new s_2();
    else
      fieldData = U.a(fieldNumber);
    // A fresh t is made when U was just created or holds nothing yet for this field number.
    if (fieldData == null)
    {
      fieldData = new t();
      U.a(fieldNumber, fieldData);
    }
    fieldData.a(field);
    return true;
  }

  public M c()
    throws CloneNotSupportedException
  {
    q copy = (q)super.d();
    v.a(this, copy);
    return (M)copy;
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    return c();
  }

  /**
   * Goes through clone() and then c(), which calls super.d(), so this override never reaches
   * itself again.
   */
  public x d()
    throws CloneNotSupportedException
  {
    return (q)clone();
  }
}
