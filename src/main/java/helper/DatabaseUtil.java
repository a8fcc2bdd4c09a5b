/*
 * The SAX callbacks share a flag and a buffer. startElement turns collection on, characters
 * appends text only while it is on, and endElement runs the gathered text and starts a new buffer.
 */
package helper;

import android.database.sqlite.SQLiteDatabase;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

// Executes the text of each <statement> element as an SQL statement
public class DatabaseUtil extends DefaultHandler {
    boolean fStatement = false;
    SQLiteDatabase db = null;
    StringBuilder builder = new StringBuilder();

    public DatabaseUtil(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (qName.equalsIgnoreCase("statement")) {
            fStatement = true;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (qName.equalsIgnoreCase("statement")) {
            fStatement = false;
            db.execSQL(builder.toString());
            // A new buffer keeps one statement's text from leaking into the next.
            builder = new StringBuilder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (fStatement) {
            // SAX may split one element's text across several characters calls, so the pieces are
            // appended rather than replaced.
            builder.append(new String(ch, start, length));
        }
    }

}
