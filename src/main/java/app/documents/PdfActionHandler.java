/*
 * Callback contract that hands a ticket PDF fragment to an implementer to act on.
 */
package app.documents;

public interface PdfActionHandler {
    void handle(TicketPdfFragment fragment);
}
